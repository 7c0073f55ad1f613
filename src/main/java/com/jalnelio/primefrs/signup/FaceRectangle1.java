package com.jalnelio.primefrs.signup;

/**
 * Face box of the enrolment screen: two corner points (twin of signin.FaceRectangle).
 */
class FaceRectangle1
{
    /**
     * An empty constructor; all four coordinates start at 0.
     */
    public FaceRectangle1() {
    }  public int x1;
    public int y1;
    public int x2;
    public int y2;
}
