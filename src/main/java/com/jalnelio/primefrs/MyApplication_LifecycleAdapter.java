/*
 * Dispatches process lifecycle events to MyApplication's observer methods by direct calls, one
 * method per event from ON_CREATE to ON_DESTROY. Each event runs at most one method and then
 * returns. An event with no matching handler does nothing.
 */
package com.jalnelio.primefrs;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  /**
   * The MyApplication instance that receives every dispatched call.
   */
  public final MyApplication mReceiver;

  public MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // MyApplication has no ON_ANY handler, so the pass made for any-event observers ends here.
    // Methods run only on the pass for the specific event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger present, each method runs only when logger.approveCall returns true for its name with
      // argument 1. Without one, the method always runs.
      if (!hasLogger || logger.approveCall("created", 1)) {
        mReceiver.created();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("started", 1)) {
        mReceiver.started();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("resumed", 1)) {
        mReceiver.resumed();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("paused", 1)) {
        mReceiver.paused();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("stopped", 1)) {
        mReceiver.stopped();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("destroyed", 1)) {
        mReceiver.destroyed();
      }
      return;
    }
  }
}
