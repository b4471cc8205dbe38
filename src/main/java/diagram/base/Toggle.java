package diagram.base;

/**
 * An action that can be switched on (apply) and off again (revert).
 */
public interface Toggle {

    void apply();

    void revert();
}
