/*
 * Stand-in for the publisher SDK's launch listener, which is not rebuilt here.
 */
package fly.fish.aidl;

public interface CallBackListener {
    void callback(int code, boolean hasExit);
}
