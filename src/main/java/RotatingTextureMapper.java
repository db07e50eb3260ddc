/**
 * Fills per-triangle screen coordinates from a mesh's texture coordinates, optionally mirroring u,
 * stretching the coordinates to fill 0–1 and rotating them about the texture centre before scaling
 * to the viewport size, with all three options set through setAttribute.
 */
public class RotatingTextureMapper extends TimedEffect
{
	private float rotationAngle;
	private boolean reverse = false;
	private boolean stretchToFit = false;

	
	synchronized void attachTo (Layer layer)
	{
		super.attachTo (layer);
		attached = true;
	}
	
	
	/**
	 * rotationAngle arrives in degrees; reverse is on for any value that does not truncate to 0,
	 * while stretchToFit is on only when the value truncates to 1.
	 */
	synchronized boolean setAttribute (final String name, final float value, final String neighborURI, final Object obj)
	{
		if (name.equals ("rotationAngle"))
		{
			rotationAngle = value * (float) Math.PI / 180.0f;
			return true;
		}
		if (name.equals ("reverse"))
		{
			if ((int) value == 0)
			{
				reverse = false;
				return true;
			} else reverse = true;
			return true;
		}
		if (name.equals ("stretchToFit"))
		{
			if ((int) value == 1)
			{
				stretchToFit = true;
				return true;
			} else stretchToFit = false;
			return true;
		}
		return super.setAttribute (name, value, neighborURI, obj);
	}

	
	void mapVertices (Pose pose, final Mesh mesh, float[] transformedVertices, final Viewport viewport)
	{
		MeshData meshData = mesh.data;
		if (meshData == null) return;
		float cos = (float) Math.cos (rotationAngle);
		float sin = (float) Math.sin (rotationAngle);
		float w = 1;
		float h = 1;
		float minX = 999999;
		float minY = 999999;
        
		if (stretchToFit)
		{
			float maxX = -999999;
			float maxY = -999999;

			// Bounds use the mirrored u, so stretching maps the reversed coordinates: u from 0.25
			// to 0.75 gives w = 0.5, sending 0.25 to 0 and 0.75 to 1.
			for (int i = 0; i < mesh.count; i++)
			{
				float[] rest = meshData.vertices [i];
				for (int j = 0; j < 3; j++)
				{   

					float x = reverse ? 1 - rest [j] : rest [j];
					float y = rest [j + 3];
					if (x < minX) minX = x;
					if (x > maxX) maxX = x;
					if (y < minY) minY = y;
					if (y > maxY) maxY = y;
				}
			}
            
			w = maxX - minX;
			h = maxY - minY;
		}

		int width = viewport.width;
		int height = viewport.height;

		for (int i = 0; i < mesh.count; i++)
		{
			float[] rest = meshData.vertices [i];
			// rest holds the three u values at 0–2 and v values at 3–5; output takes six floats
			// per triangle, an x, y pair per vertex.
			int m = i * 3 * 2;
			for (int j = 0; j < 3; j++)
			{
				float u = reverse ? 1 - rest [j] : rest [j];
				float v = rest [j + 3];
				if (stretchToFit)
				{
					u = (u - minX) / w;
					v = (v - minY) / h;
				}
				if (rotationAngle != 0)
				{
					// Rotate about the texture centre (0.5, 0.5).
					float uPrim, vPrim;
					uPrim = u * cos - v * sin;
					vPrim = u * sin + v * cos;
					// At 90°, (1, 0) rotates to (1, 1).
					u = uPrim + (0.5f - (0.5f * cos - 0.5f * sin));
					v = vPrim + (0.5f - (0.5f * sin + 0.5f * cos));
		        }
				transformedVertices [m++] = u * width;
				transformedVertices [m++] = v * height;
			}
		}
	}
}
