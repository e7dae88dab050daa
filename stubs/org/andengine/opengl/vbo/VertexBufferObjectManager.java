// Stand-in for AndEngine (GLES2), written for this project: there are no vertex buffers here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
