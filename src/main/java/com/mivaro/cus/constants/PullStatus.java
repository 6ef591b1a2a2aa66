package com.mivaro.cus.constants;

/**
 * Enumerates three pull states: idle, pulling up and pulling down.
 */
public  enum PullStatus {
    /**
     * 空闲、上拉、下拉
     */
    NONE,PULL_UP,PULL_DOWN;
}
