// Stand-in for Minecraft's ArmorTrim: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item.armortrim;

import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

// A trim read from the stack's "Trim" tag: pattern and material ids.
public class ArmorTrim {
    private final ResourceLocation pattern;
    private final ResourceLocation material;

    public ArmorTrim(ResourceLocation pattern, ResourceLocation material) {
        this.pattern = pattern;
        this.material = material;
    }

    public static Optional<ArmorTrim> m_266285_(RegistryAccess access, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("Trim")) return Optional.empty();
        CompoundTag trim = tag.m_128469_("Trim");
        return Optional.of(new ArmorTrim(ResourceLocation.parse(trim.m_128461_("pattern")), ResourceLocation.parse(trim.m_128461_("material"))));
    }

    private ResourceLocation texture(String layer, ArmorMaterial armor) {
        // Uses the material id's path, plus "_darker" when it matches the armor material's name;
        // the game uses the trim material's asset name and its overrides.
        String suffix = material.m_135815_();
        if (armor.m_6082_().equals(suffix)) suffix += "_darker";
        return new ResourceLocation(pattern.m_135827_(), "trims/models/armor/" + pattern.m_135815_() + layer + "_" + suffix);
    }

    public ResourceLocation m_267606_(ArmorMaterial armor) { return texture("", armor); } // outer

    public ResourceLocation m_267774_(ArmorMaterial armor) { return texture("_leggings", armor); } // inner
}
