package app.layout.sections;

/**
 * The sections that own SectionItems.
 */
public interface Sections
{
}
