// Stand-in for Cardinal Components API 5 (not served): the entity component entrypoint.
package dev.onyxstudios.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
