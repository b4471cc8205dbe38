package app.layout.sections;

/**
 * The settings of a section.
 */
public interface Settings
{
}
