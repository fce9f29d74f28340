package com.meldetix.listener;

public interface ProgressListener {
    void onProgress(int progress, int total);
}
