/*
 * Defines a herb planter block whose state stores which plant to show, as a PlantVisual value, and
 * a growth stage from 0 to 3. It starts at NONE and stage 0, and the planter's block model is
 * drawn from that state. Each planter gets a HerbPlanterBlockEntity, which only the server ticks
 * through HerbPlanterBlockEntity.serverTick. Using the planter with an empty hand opens that
 * entity's menu for the server player.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.HerbPlanterBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class HerbPlanterBlock extends BaseEntityBlock {
    /**
     * The allowed values are exactly the PlantVisual constants, and each one is written in the
     * state under its getSerializedName string.
     */
    public static final EnumProperty<PlantVisual> PLANT_VISUAL = EnumProperty.create("plant_visual", PlantVisual.class);
    /**
     * Four stages from 0 to 3. Across the 11 PlantVisual values that gives 44 states.
     */
    public static final IntegerProperty GROWTH_STAGE = IntegerProperty.create("growth_stage", 0, 3);

    public HerbPlanterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both values are set explicitly, so an unplanted planter at stage 0 is the default state.
        registerDefaultState(stateDefinition.any()
                .setValue(PLANT_VISUAL, PlantVisual.NONE)
                .setValue(GROWTH_STAGE, 0));
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed or loaded planter gets its own entity at pos.
        return new HerbPlanterBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // No client ticker, so growth is handled only on the server.
        if (level.isClientSide()) {
            return null;
        }

        // createTickerHelper returns the lambda only for the registered herb planter type and null
        // for any other type.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.HERB_PLANTER_BLOCK_ENTITY,
                (tickLevel, tickPos, tickState, blockEntity) -> HerbPlanterBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity)
        );
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // MODEL makes the block draw its model for the current PLANT_VISUAL and GROWTH_STAGE,
        // unlike the racks in this package, which return INVISIBLE.
        return RenderShape.MODEL;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here for the constructor's setValue calls to work.
        builder.add(PLANT_VISUAL, GROWTH_STAGE);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server, for a ServerPlayer, when pos holds a
        // HerbPlanterBlockEntity.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof HerbPlanterBlockEntity planter
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(planter);
        }

        // SUCCESS is returned on both sides regardless of whether a menu opened.
        return InteractionResult.SUCCESS;
    }

    /**
     * The possible plant visuals for PLANT_VISUAL, with NONE meaning nothing is planted.
     */
    public enum PlantVisual implements StringRepresentable {
        NONE("none"),
        HERBS("herbs"),
        CHILI("chili"),
        MINT("mint"),
        GARLIC("garlic"),
        GINGER("ginger"),
        TURMERIC("turmeric"),
        ROSEMARY("rosemary"),
        BASIL("basil"),
        THYME("thyme"),
        PEPPER("pepper");

        /**
         * The lowercase name stored in block state data and used by models, for example "chili"
         * for CHILI.
         */
        private final String id;

        PlantVisual(String id) {
            this.id = id;
        }

        @Override
        public String getSerializedName() {
            // Returns the id given to the constructor, so the serialized names must stay unique
            // and lowercase to be valid state values.
            return id;
        }
    }
}
