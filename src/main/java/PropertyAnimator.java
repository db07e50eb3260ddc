/**
 * Drives a pose's position and scale from a progress value that moves linearly toward a target
 * over a number of frames. Each of the six optional curves maps that value to an offset added to
 * the matching pose field, and their x ranges together bound the target. Set the curves first;
 * start then fixes the target, the per-frame step and the end frame from blaze3d.frameCount, and
 * each apply recomputes the value for the current frame, writes the transform and stops once the
 * end frame is reached.
 */
public class PropertyAnimator implements AnimationNode
{
    FloatCurve scaleXCurve, scaleYCurve, scaleZCurve;
    FloatCurve positionXCurve, positionYCurve, positionZCurve;
    /**
     * Union of the attached curves' x ranges; it only grows, so clearing a curve leaves it
     * unchanged.
     */
    float minValue = 1E9f;
    float maxValue = -1E9f;
    boolean running;
    int endFrame;
    float targetValue;
    float step;
    /**
     * The progress value: the starting point for the next start and, while running, the value for
     * the current frame.
     */
    float startValue;
    float scaleX, scaleY, scaleZ;
    float positionX, positionY, positionZ;
    RenderConfig owner;
    

    public void setOwner (RenderConfig renderer) { owner = renderer; }
	public RenderConfig getOwner () { return owner; }
	public void setup (Target target) {}

    
   	private void expandRange (float xBoundMin, float xBoundMax)
    {
   	    if (xBoundMin < minValue) minValue = xBoundMin;
   	    if (xBoundMax > maxValue) maxValue = xBoundMax;
    }

   	
    /**
     * fraction is clamped to 0–1; with min 0, max 10, fraction 0.5, startValue 0 and 5 frames, the
     * target is 5, step 1 and endFrame the current frame plus 4.
     */
    public void start (float fraction, int frames)
    {
 	    if (fraction < 0.0f) fraction = 0;
	    if (fraction > 1.0f) fraction = 1;
   	    targetValue = minValue + fraction * (maxValue - minValue);
        // Zero frames jumps straight to the target; the zero step makes the next apply stop after
        // one write.
        if (frames == 0)
        {
        	startValue = targetValue;
        	blaze3d.updateFrameCount();
            endFrame = blaze3d.frameCount;
            step = 0;
        }
        else
        {
        	blaze3d.updateFrameCount();
            endFrame = blaze3d.frameCount + frames - 1;
            step = (targetValue - startValue) / frames;
        }
        
        running = true;
    }
    
    
    public void stop ()
    {
        running = false;
        step = 0;
    }
    
    
    public void apply (Pose pose)
    {
        if (!running) return;
        
    	blaze3d.updateFrameCount();
        int currentFrame = blaze3d.frameCount;
        // Step back from the target by the frames still remaining.
        startValue = targetValue - (endFrame - currentFrame) * step;
        if (startValue > targetValue && step > 0) startValue = targetValue;
        if (startValue < targetValue && step < 0) startValue = targetValue;

        positionX = pose.positionX;
        positionY = pose.positionY;
        positionZ = pose.positionZ;
        
        scaleX = pose.scaleX;
        scaleY = pose.scaleY;
        scaleZ = pose.scaleZ;
        
        if (positionXCurve != null) positionX += positionXCurve.evaluate (startValue);
        if (positionYCurve != null) positionY += positionYCurve.evaluate (startValue);
        if (positionZCurve != null) positionZ += positionZCurve.evaluate (startValue);
        if (scaleXCurve != null) scaleX += scaleXCurve.evaluate (startValue);
        if (scaleYCurve != null) scaleY += scaleYCurve.evaluate (startValue);
        if (scaleZCurve != null) scaleZ += scaleZCurve.evaluate (startValue);
        
        pose.transform.setScale (scaleX, scaleY, scaleZ);
        pose.transform.setTranslation (positionX, positionY, positionZ);
        
        if (currentFrame >= endFrame || step == 0) stop();
    }
    
    
    /**
     * Each curve setter widens the progress range to cover the curve's keys; null only detaches
     * the curve.
     */
    public void setScaleXCurve (FloatCurve curve)
    {
        scaleXCurve = curve;
        if (curve == null) return;
        expandRange (curve.minValue, curve.maxValue);
    }
    
    
    public FloatCurve getScaleXCurve () { return scaleXCurve; }

    
    public void setScaleYCurve (FloatCurve curve)
    {
        scaleYCurve = curve;
        if (curve == null) return;
        expandRange (curve.minValue, curve.maxValue);
    }
   
   
    public FloatCurve getScaleYCurve () { return scaleYCurve; }

    
    public void setScaleZCurve (FloatCurve curve)
    {
        scaleZCurve = curve;
        if (curve == null) return;
        expandRange (curve.minValue, curve.maxValue);
    }
   
   
    public FloatCurve getScaleZCurve () { return scaleZCurve; }


    public void setPositionXCurve (FloatCurve curve)
    {
        positionXCurve = curve;
        if (curve == null) return;
        expandRange (curve.minValue, curve.maxValue);
    }
   
    
    public FloatCurve getPositionXCurve () { return positionXCurve; }


    public void setPositionYCurve (FloatCurve curve)
    {
        positionYCurve = curve;
        if (curve == null) return;
        expandRange (curve.minValue, curve.maxValue);
   }
   

    public FloatCurve getPositionYCurve () { return positionYCurve; }

   
    public void setPositionZCurve (FloatCurve curve)
    {
        positionZCurve = curve;
        if (curve == null) return;
        expandRange (curve.minValue, curve.maxValue);
   }
   

    public FloatCurve getPositionZCurve () { return positionZCurve; }
}
