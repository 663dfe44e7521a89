// Stand-in for Forge's ConfiguredModel: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;
    public final int rotationX, rotationY, weight;
    public final boolean uvLock;

    /**
     * Nothing is checked here, while Forge rejects a null model, rotations that are not 90-degree
     * steps and weights below one.
     */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public static Builder builder() { return new Builder(); }

    JsonObject toJSON() {
        JsonObject o = new JsonObject();
        o.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) o.addProperty("x", rotationX);
        if (rotationY != 0) o.addProperty("y", rotationY);
        // Writes uvlock even when the model is unrotated, while Forge writes it only with a
        // nonzero rotation.
        if (uvLock) o.addProperty("uvlock", true);
        if (weight != 1) o.addProperty("weight", weight);
        return o;
    }

    public static class Builder {
        private ModelFile model;
        private int rotationX, rotationY, weight = 1;
        private boolean uvLock;

        public Builder modelFile(ModelFile m) { model = m; return this; }

        public Builder rotationX(int r) { rotationX = r; return this; }

        public Builder rotationY(int r) { rotationY = r; return this; }

        public Builder uvLock(boolean u) { uvLock = u; return this; }

        public Builder weight(int w) { weight = w; return this; }

        public ConfiguredModel buildLast() { return new ConfiguredModel(model, rotationX, rotationY, uvLock, weight); }

        public ConfiguredModel[] build() { return new ConfiguredModel[]{buildLast()}; }
    }
}
