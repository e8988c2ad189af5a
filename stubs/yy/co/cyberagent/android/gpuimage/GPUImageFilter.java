// Stand-in for GPUImage's base filter (the YY copy of jp.co.cyberagent.android.gpuimage, packaged
// as yy.co.cyberagent.android.gpuimage; no registry serves that copy, and the served
// jp.co.cyberagent artifact has another package). The real filter runs OpenGL ES shaders on the
// camera texture; this one holds no GL state and draws nothing.
package yy.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    public GPUImageFilter() {
    }

    /**
     * Frees the filter's GL program; there is none here.
     */
    public void destroy() {
    }
}
