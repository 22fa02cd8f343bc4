// Stand-in for Matisse's image engine hook (com.zhihu.matisse.engine.ImageEngine). The system
// picker draws its own thumbnails, so the stand-in asks nothing of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
