/*
 * Single-method contract for cancelling work through cancel().
 */
package com.gx.core.utils.anim;

public interface AnimFuture {

  void cancel();
}
