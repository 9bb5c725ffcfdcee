package com.velrania.lib.ad.interf;

/** A full-screen ad that grants a reward once watched. */
public interface IRewardAd extends IAd {
}
