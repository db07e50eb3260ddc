/**
 * A layer of the scene that effects attach to.
 */
public class Layer
{
}
