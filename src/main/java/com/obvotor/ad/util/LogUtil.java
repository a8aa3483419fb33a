package com.obvotor.ad.util;

/**
 * The ad helpers log through the game center's LogUtil, under the same tag.
 */
public class LogUtil extends com.obvotor.gamecenter.LogUtil {
}
