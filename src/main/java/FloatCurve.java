/**
 * Keeps curve keys in a singly linked list sorted by x and evaluates the piecewise cubic they
 * define. addSegment inserts a key in order and refits the segments on both sides of it; evaluate
 * finds the segment holding the input and clamps to the end keys' y outside the range.
 */
public class FloatCurve implements AnimationNode
{
	CurveSegment head;
	/**
	 * Smallest and largest key x seen so far; the sentinels are replaced by the first key.
	 */
	float minValue = 1E9f;
	float maxValue = -1E9f;
	RenderConfig owner;
    

    public void setOwner (RenderConfig renderer) { owner = renderer; }
	public RenderConfig getOwner () { return owner; }
	public void setup (Target target) {}


    public void addSegment (float value, float y, float startAngle, float endAngle)
    {
        CurveSegment node = new CurveSegment (this, value, y, startAngle, endAngle);
        if (value < minValue) minValue = value;
        if (value > maxValue) maxValue = value;
        // A key at or before the first key's x becomes the new head.
        if (head == null || value <= head.x)
        {
            node.next = head;
            head = node;
            if (node.next != null) node.updateCoefficients ();
            return;
        }

        // Find the last segment whose successor still lies before the new key.
        CurveSegment previous = head;
        while (true)
        {
            if (previous.next != null)
            {
                // Stopping at >= places a new key before any existing key with the same x.
                if (previous.next.x >= value) break;
            } else break;
            previous = previous.next;
        }
        
        node.next = previous.next;
        previous.next = node;
        if (node.next != null) node.updateCoefficients ();
        previous.updateCoefficients ();
    }
    
    
    public float evaluate (float value)
    {
        if (head == null) return 0;
        if (head.next == null) return head.y;
        
        // An input past the last key leaves node1 on the second-last key, whose evaluate clamps to
        // the last y; an empty curve gives 0 and a single key gives its y.
        CurveSegment node1 = head;
        CurveSegment node2 = head.next;
        while (true)
        {
            if (value > node2.x)
            {
               CurveSegment node3 = node2.next;
               if (node3 == null) break;
               node1 = node2;
               node2 = node3;
               continue;
            }
            return node1.evaluate (value);
        }
        return node1.evaluate (value);
    }
}
