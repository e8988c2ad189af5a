package com.duowan.mobile.media;

/**
 * Measures how evenly frames are rendered. RenderOneFrame records the time of each frame and
 * answers true once the frames cover the interval given to the constructor; the coefficient of
 * variation (standard deviation over mean) of the gaps between those frames is then read with
 * ComputeCoefficientOfVariationAndReset, which starts a new interval.
 */
public class SmoothnessCounter {
    private final long mIntervalMs;
    private long mStartTs = 0;
    private long mLastTs = 0;
    private int mCount = 0;
    private double mSum = 0;
    private double mSumOfSquares = 0;

    public SmoothnessCounter(long intervalMs) {
        mIntervalMs = intervalMs;
    }

    public long GetIntervalMilliTs() {
        return mIntervalMs;
    }

    public synchronized boolean RenderOneFrame(long nowMs) {
        if (mLastTs == 0) {
            mStartTs = nowMs;
            mLastTs = nowMs;
            return false;
        }
        double gap = nowMs - mLastTs;
        mLastTs = nowMs;
        mCount++;
        mSum += gap;
        mSumOfSquares += gap * gap;
        return nowMs - mStartTs >= mIntervalMs;
    }

    /**
     * 0 when fewer than two gaps were seen or they average 0. The time of the last frame is kept
     * as the start of the next interval.
     */
    public synchronized double ComputeCoefficientOfVariationAndReset() {
        double coefficient = 0;
        if (mCount > 1 && mSum > 0) {
            double mean = mSum / mCount;
            double variance = mSumOfSquares / mCount - mean * mean;
            coefficient = Math.sqrt(Math.max(variance, 0)) / mean;
        }
        mStartTs = mLastTs;
        mCount = 0;
        mSum = 0;
        mSumOfSquares = 0;
        return coefficient;
    }

    public synchronized void ResetToInitialState() {
        mStartTs = 0;
        mLastTs = 0;
        mCount = 0;
        mSum = 0;
        mSumOfSquares = 0;
    }
}
