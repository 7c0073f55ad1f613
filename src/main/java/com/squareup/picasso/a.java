/*
 * Abstract base that holds settings fixed at construction together with a weakly held target. The
 * target sits in an a_2, a WeakReference that also records the owning a. It is registered with the
 * queue k_2 of the o passed in, so the target can be collected while this object lives. Only the
 * flags k and l change after construction, and a() sets l. Subclasses supply b, which takes a
 * Bitmap and an o.e, and c.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a<T> {
  public static class a_2<M> extends WeakReference<M> {
    public final a a;
    public a_2(a a, M referent, ReferenceQueue<? super M> queue) {
      super(referent, queue);
      this.a = a;
    }
  }
  public final o a;
  public final r b;
  public final WeakReference<T> c;
  public final boolean d;
  public final int e;
  public final int f;
  public final int g;
  public final Drawable h;
  public final String i;
  public final Object j;
  public boolean k;
  public boolean l;
  public a(o a, T target, r b, int e, int f,
           int g, Drawable h, String i, Object tag, boolean d) {
    this.a = a;
    this.b = b;
    // With a null target, c stays null and k() returns null.
    this.c = target == null ? null : new a_2<>(this, target, a.k_2);
    this.e = e;
    this.f = f;
    this.d = d;
    this.g = g;
    this.h = h;
    this.i = i;
    // Without a tag, the object itself serves as its tag, so j is never null.
    this.j = (tag != null ? tag : this);
  }
  public abstract void b(Bitmap result, o.e from);
  public abstract void c();
  public void a() {
    l = true;
  }
  public String d() {
    return i;
  }
  public int e() {
    return e;
  }
  public int f() {
    return f;
  }
  public o g() {
    return a;
  }
  public o.f h() {
    return b.r;
  }
  public r i() {
    return b;
  }
  public Object j() {
    return j;
  }
  public T k() {
    WeakReference<T> c = this.c;
    // Returns null both when no target was given and when the target has been collected.
    return c == null ? null : c.get();
  }
  public boolean l() {
    return l;
  }
  public boolean m() {
    return k;
  }
}
