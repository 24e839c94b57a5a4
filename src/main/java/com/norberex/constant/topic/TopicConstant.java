/*
 * Declares no constants or methods, so implementing it adds nothing.
 */
package com.norberex.constant.topic;

public interface TopicConstant {

}
