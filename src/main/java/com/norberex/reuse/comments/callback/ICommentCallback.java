/*
 * Marker interface that declares no methods.
 */
package com.norberex.reuse.comments.callback;

public interface ICommentCallback
{
}
