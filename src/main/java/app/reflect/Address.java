package app.reflect;

/**
 * An address held in item lists.
 */
public interface Address
{
}
