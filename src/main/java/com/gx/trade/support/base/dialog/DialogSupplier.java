/*
 * Supplies the DialogHelper that the dialog base classes create on their first show.
 */
package com.gx.trade.support.base.dialog;

public interface DialogSupplier {
    DialogHelper dialogHelper();
}
