/*
 * Holds a face box as two public integer coordinate pairs.
 */
package com.jalnelio.primefrs.signin;

class FaceRectangle
{
    public FaceRectangle() {
    }  public int x1;
    public int y1;
    public int x2;
    public int y2;
}
