// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The overridable behaviour of a block; BlockState calls these for the level and the players. */
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
    }

    public Properties properties() {
        return properties;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.isAir ? Shapes.empty() : Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    protected boolean isRandomlyTicking(BlockState state) {
        return properties.isRandomlyTicking;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state;
    }

    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state;
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
    }

    /** A neighbour changed; returns the state to keep (air removes the block with its drops). */
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return state;
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isRandomlyTicking;
        boolean isAir;
        boolean noLootTable;

        public static Properties of() {
            return new Properties();
        }

        /**
         * The id is ignored here, while Minecraft keeps it in the properties.
         */
        public Properties setId(ResourceKey<Block> id) {
            return this;
        }

        /**
         * Both values are ignored here, unlike Minecraft, which keeps them as the block's destroy
         * time and explosion resistance.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        /**
         * Has no effect here; in Minecraft it makes drops need the right tool.
         */
        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        /**
         * The sound type is ignored here; Minecraft keeps it for the block's sounds.
         */
        public Properties sound(SoundType soundType) {
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }

        public Properties randomTicks() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties mapColor(MapColor mapColor) {
            return this;
        }

        /**
         * The function is ignored here; Minecraft uses it for the light each state gives off.
         */
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public Properties ignitedByLava() {
            return this;
        }

        public Properties noLootTable() {
            this.noLootTable = true;
            return this;
        }

        /**
         * Ignored here; Minecraft keeps it to decide how pistons move the block.
         */
        public Properties pushReaction(PushReaction pushReaction) {
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }

        public boolean hasNoLootTable() {
            return noLootTable;
        }
    }
}
