/*
 * Declares the mod's block and block entity registries under the anka_mobs namespace: three
 * blocks, plus the two altar block entity types that bind each altar block to its block entity
 * class. Every entry is a supplier resolved when its registry fires. The block entity builders
 * call get() on the altar blocks, so they rely on blocks being registered first.
 */
package com.sytero.mod.init;

import com.sytero.mod.block.FlowerAltarBlock;
import com.sytero.mod.block.FlowerAltarBlockEntity;
import com.sytero.mod.block.WraithAltarBlock;
import com.sytero.mod.block.WraithAltarBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlock {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "anka_mobs");

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "anka_mobs");


    public static final RegistryObject<Block> WRAITH_ALTAR = BLOCKS.register("wraith_altar", WraithAltarBlock::new);

    public static final RegistryObject<Block> FLOWER_ALTAR = BLOCKS.register("flower_altar", FlowerAltarBlock::new);

    /**
     * A plain block whose properties are copied from a vanilla block, with only its sound type
     * changed.
     */
    public static final RegistryObject<Block> PURGATORITE_BLOCK = BLOCKS.register("purgatorite_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60918_(SoundType.f_56725_)));

    public static final RegistryObject<BlockEntityType<FlowerAltarBlockEntity>> FLOWER_ALTAR_BE =
            BLOCK_ENTITIES.register("flower_altar", () -> BlockEntityType.Builder.m_155273_(
                    FlowerAltarBlockEntity::new, ModBlock.FLOWER_ALTAR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<WraithAltarBlockEntity>> WRAITH_ALTAR_BE =
            BLOCK_ENTITIES.register("wraith_altar", () -> BlockEntityType.Builder.m_155273_(
                    WraithAltarBlockEntity::new, ModBlock.WRAITH_ALTAR.get()).m_58966_(null));

}
