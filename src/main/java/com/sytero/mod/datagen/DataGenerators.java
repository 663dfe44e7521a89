/*
 * Adds the mod's data providers when data generation runs, all writing into one pack output.
 * Recipes, loot tables and block tags are added only when the event includes server data, and
 * block states and item models only when it includes client data.
 */
package com.sytero.mod.datagen;

import com.sytero.mod.datagen.block.ModBlockStateProvider;
import com.sytero.mod.datagen.block.ModBlockTagGenerator;
import com.sytero.mod.datagen.block.ModLootTableProvider;
import com.sytero.mod.datagen.item.ModItemModelProvider;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * GatherDataEvent is fired on the mod bus, so subscribing on the game bus would never call
 * gatherData.
 */
@Mod.EventBusSubscriber(modid = "anka_mobs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // This registry lookup future is passed only to the block tag generator.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // The first argument decides whether the provider runs at all in this generation pass.
        generator.addProvider(event.includeServer(), new ModRecipeProvider(output));
        generator.addProvider(event.includeServer(), ModLootTableProvider.create(output));
        generator.addProvider(event.includeServer(), new ModBlockTagGenerator(output, lookupProvider, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, existingFileHelper));
    }
}
