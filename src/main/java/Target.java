/**
 * What an animation node is set up for.
 */
public class Target
{
}
