// Stand-in for AndEngine (GLES2), written for this project: there are no vertex buffers here.
package org.andengine.entity.sprite.vbo;

public interface ISpriteVertexBufferObject {
}
