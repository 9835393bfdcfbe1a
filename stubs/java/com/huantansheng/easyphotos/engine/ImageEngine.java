// Stand-in for EasyPhotos (com.huantansheng.easyphotos): image loading engine handed to the album.
// The stand-in picker uses the system pickers and loads no thumbnails itself.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
