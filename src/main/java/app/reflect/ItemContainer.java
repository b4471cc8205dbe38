package app.reflect;

/**
 * A container that items are taken from.
 */
public interface ItemContainer
{
}
