package com.dorlenia.common.popup;

import java.io.Serializable;

/**
 * What the shop's edit pop-up window is opened with.
 */
public class EditPopupData implements Serializable {
}
