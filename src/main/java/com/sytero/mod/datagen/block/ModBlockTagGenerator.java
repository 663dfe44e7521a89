/*
 * Generates block tag files under the anka_mobs namespace once the registry lookup provider is
 * supplied. The wraith altar, purgatorite block and flower altar are each added to two vanilla
 * tags named by BlockTags fields. The wraith altar alone also goes into a mod tag built from a
 * block registry key and the location anka_mobs:wraith_altars.
 */
package com.sytero.mod.datagen.block;

import com.sytero.mod.init.ModBlock;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagGenerator extends BlockTagsProvider {
    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "anka_mobs", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        m_206424_(BlockTags.f_144282_)
                .m_255179_(ModBlock.WRAITH_ALTAR.get(),
                        ModBlock.PURGATORITE_BLOCK.get(),
                        ModBlock.FLOWER_ALTAR.get());

        m_206424_(BlockTags.f_144284_)
                .m_255179_(ModBlock.WRAITH_ALTAR.get(),
                        ModBlock.PURGATORITE_BLOCK.get(),
                        ModBlock.FLOWER_ALTAR.get());

        // The tag key is built inline from Registries.f_256747_ and the wraith_altars path, so the
        // tag file is written under the anka_mobs namespace.
        m_206424_(TagKey.m_203882_(Registries.f_256747_, ResourceLocation.fromNamespaceAndPath("anka_mobs", "wraith_altars")))
                .m_255245_(ModBlock.WRAITH_ALTAR.get());
    }
}
