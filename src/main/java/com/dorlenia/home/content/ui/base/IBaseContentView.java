/*
 * Extends the bottom-bar view contract without adding any methods.
 */
package com.dorlenia.home.content.ui.base;

public interface IBaseContentView extends IBaseContentBottomView {
}
