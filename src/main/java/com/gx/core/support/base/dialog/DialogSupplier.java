/*
 * Supplies a DialogHelper. SimpleBaseFragment calls it lazily to create the helper behind its
 * dialog methods.
 */
package com.gx.core.support.base.dialog;

/**
 *  提供dialog
 */

public interface DialogSupplier {

  DialogHelper dialogHelper();
}
