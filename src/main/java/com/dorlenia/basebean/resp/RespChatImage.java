package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * An image in a chat message.
 */
public class RespChatImage implements Serializable {
}
