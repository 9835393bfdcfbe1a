package com.gx.core.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Image engine handed to the EasyPhotos album.
 */
public class GlideEngine implements ImageEngine {
}
