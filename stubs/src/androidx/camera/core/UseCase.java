// Stand-in for CameraX's old VideoCapture API (androidx.camera 1.0/1.1, which no served version
// has): the base of what a camera provider binds: Preview and VideoCapture. A use case is
// attached while bound to the camera.
package androidx.camera.core;

public abstract class UseCase {
    private boolean attached;

    public void onAttached() {
        attached = true;
    }

    public boolean isAttached() {
        return attached;
    }

    public void onDetached() {
        attached = false;
    }
}
