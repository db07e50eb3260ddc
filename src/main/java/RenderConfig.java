/**
 * The engine's render settings that own animation nodes.
 */
public class RenderConfig
{
}
