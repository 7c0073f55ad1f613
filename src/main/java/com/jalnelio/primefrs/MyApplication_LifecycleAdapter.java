package com.jalnelio.primefrs;

import androidx.lifecycle.b;
import androidx.lifecycle.c;

import unnamed.at0;
import unnamed.zz0;

public class MyApplication_LifecycleAdapter implements b {
  public final MyApplication mReceiver;

  public MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(at0 owner, c.b event, boolean onAny,
      zz0 logger) {
    boolean hasLogger = logger != null;
    // No method here handles ON_ANY, so the any-event pass does nothing.
    if (onAny) {
      return;
    }
    // Exactly one receiver method matches each event; unlisted events fall through with no call.
    if (event == c.b.ON_CREATE) {
      // With a logger present, each method runs only when logger.a returns true for its name with
      // argument 1. Without one, the method always runs.
      if (!hasLogger || logger.a("created", 1)) {
        mReceiver.created();
      }
      return;
    }
    if (event == c.b.ON_START) {
      if (!hasLogger || logger.a("started", 1)) {
        mReceiver.started();
      }
      return;
    }
    if (event == c.b.ON_RESUME) {
      if (!hasLogger || logger.a("resumed", 1)) {
        mReceiver.resumed();
      }
      return;
    }
    if (event == c.b.ON_PAUSE) {
      if (!hasLogger || logger.a("paused", 1)) {
        mReceiver.paused();
      }
      return;
    }
    if (event == c.b.ON_STOP) {
      if (!hasLogger || logger.a("stopped", 1)) {
        mReceiver.stopped();
      }
      return;
    }
    if (event == c.b.ON_DESTROY) {
      if (!hasLogger || logger.a("destroyed", 1)) {
        mReceiver.destroyed();
      }
      return;
    }
  }
}
