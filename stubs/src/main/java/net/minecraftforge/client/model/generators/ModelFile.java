// Stand-in for Forge's ModelFile: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public abstract class ModelFile {
    protected ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    protected abstract boolean exists();

    public ResourceLocation getLocation() {
        assertExistence();
        return location;
    }

    public ResourceLocation getUncheckedLocation() { return location; }

    public void assertExistence() {
        if (!exists()) throw new IllegalStateException("Model " + location + " does not exist");
    }

    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(ResourceLocation location) { super(location); }

        @Override
        protected boolean exists() { return true; }
    }

    public static class ExistingModelFile extends ModelFile {
        private final net.minecraftforge.common.data.ExistingFileHelper helper;

        public ExistingModelFile(ResourceLocation location, net.minecraftforge.common.data.ExistingFileHelper helper) {
            super(location);
            this.helper = helper;
        }

        @Override
        protected boolean exists() { return helper.exists(location, "assets", ".json", "models"); }
    }
}
