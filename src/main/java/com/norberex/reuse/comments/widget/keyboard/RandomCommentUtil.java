/*
 * Holds one java.util.Random instance in a package-visible field and has no methods.
 */
package com.norberex.reuse.comments.widget.keyboard;

import java.util.Random;

public class RandomCommentUtil {

    Random r = new Random();

}
