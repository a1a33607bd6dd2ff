package net.mcreator.test.init;

/**
 * This class does not register any layer definitions.
 */
public class LifeBeyondModLayerDefinitions {
}
