// Stand-in for com.luxand.FSDK (Luxand FaceSDK, a commercial native face-recognition SDK that needs
// a licence key); no registry serves it, so this file replaces it with the members the app calls.
package com.luxand;

/**
 * Face detection and tracking API of the Luxand SDK, without the native engine. The licence check
 * {@link #ActivateLibrary} always refuses, and every other call reports that the library is not
 * activated and leaves its outputs untouched: nothing is detected or recognised.
 */
public class FSDK {

    public static final int FSDKE_OK = 0;
    public static final int FSDKE_FAILED = -1;
    public static final int FSDKE_NOT_ACTIVATED = -2;
    public static final int FSDKE_INVALID_ARGUMENT = -4;

    /** Number of points in {@link FSDK_Features}. */
    private static final int FSDK_FACIAL_FEATURE_COUNT = 70;

    private FSDK() {
    }

    /** Handle of an image held by the engine. */
    public static class HImage {
    }

    /** Handle of a face tracker and its memory of named faces. */
    public static class HTracker {
    }

    /** Pixel layout of a raw image buffer. */
    public static class FSDK_IMAGEMODE {
        public static final int FSDK_IMAGE_COLOR_24BIT = 1;

        public int mode;
    }

    /** A point of a face, in image pixels. */
    public static class TPoint {
        public int x;
        public int y;
    }

    /** The facial feature points of one face (features[0] and [1] are the eyes). */
    public static class FSDK_Features {
        public TPoint[] features = new TPoint[FSDK_FACIAL_FEATURE_COUNT];

        public FSDK_Features() {
            for (int i = 0; i < features.length; i++) {
                features[i] = new TPoint();
            }
        }
    }

    /** Where a detected face is in an image. */
    public static class TFacePosition {
    }

    /** The faces found in an image. */
    public static class TFaces {
        public TFacePosition[] faces;
    }

    /** A face template used for matching. */
    public static class FSDK_FaceTemplate {
        public byte[] template;
    }

    /** Licence check: always refuses, whatever key it gets. */
    public static int ActivateLibrary(String licenseKey) {
        return FSDKE_FAILED;
    }

    public static int Initialize() {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int LoadImageFromBuffer(HImage image, byte[] buffer, int width, int height, int scanLine,
            FSDK_IMAGEMODE imageMode) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int CreateEmptyImage(HImage image) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int FreeImage(HImage image) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int CopyImage(HImage source, HImage destination) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int MirrorImage(HImage image, boolean useVerticalMirroringInsteadOfHorizontal) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int RotateImage90(HImage source, int multiplier, HImage destination) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int SaveImageToFile(HImage image, String fileName) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int SetFaceDetectionParameters(boolean handleArbitraryRotations, boolean determineFaceRotationAngle,
            int internalResizeWidth) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int SetFaceDetectionThreshold(int threshold) {
        return FSDKE_NOT_ACTIVATED;
    }

    /**
     * faces is left as given, so faces.faces stays null unless the caller set it. The SDK fills it
     * with the faces found.
     */
    public static int DetectMultipleFaces(HImage image, TFaces faces) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int DetectFacialFeatures(HImage image, FSDK_Features facialFeatures) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int DetectFacialAttributeUsingFeatures(HImage image, FSDK_Features facialFeatures,
            String attributeName, String[] attributeValues, long maxSizeInBytes) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int GetValueConfidence(String attributeValues, String value, float[] confidence) {
        return FSDKE_NOT_ACTIVATED;
    }

    /**
     * template stays null unless the caller set it. The SDK fills it with the face's template.
     */
    public static int GetFaceTemplate(HImage image, FSDK_FaceTemplate faceTemplate) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int CreateTracker(HTracker tracker) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int LoadTrackerMemoryFromFile(HTracker tracker, String fileName) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int SaveTrackerMemoryToFile(HTracker tracker, String fileName) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int SetTrackerMultipleParameters(HTracker tracker, String parameters, int[] errorPosition) {
        return FSDKE_NOT_ACTIVATED;
    }

    /**
     * faceCount and ids are not written. The SDK puts the face count in faceCount[0] and the
     * faces' ids in ids.
     */
    public static int FeedFrame(HTracker tracker, long cameraIdx, HImage image, long[] faceCount, long[] ids) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int GetTrackerEyes(HTracker tracker, long cameraIdx, long id, FSDK_Features facialFeatures) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int GetTrackerFacialFeatures(HTracker tracker, long cameraIdx, long id,
            FSDK_Features facialFeatures) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int GetTrackerFacialAttribute(HTracker tracker, long cameraIdx, long id, String attributeName,
            String[] attributeValues, long maxSizeInBytes) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int GetAllNames(HTracker tracker, long id, String[] names, long maxSizeInBytes) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int LockID(HTracker tracker, long id) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int UnlockID(HTracker tracker, long id) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int SetName(HTracker tracker, long id, String name) {
        return FSDKE_NOT_ACTIVATED;
    }
}
