// Stand-in for JEI: plain replacement written from the mod's calls (JEI's own side of the API).
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.placement.IPlaceable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** One recipe laid out by its category: the slots and widgets it asked for, drawn on demand. */
public class RecipeLayout<T> implements IRecipeLayoutBuilder, IRecipeExtrasBuilder, IRecipeSlotsView {
    /**
     * Every layout is built with this empty group, while JEI passes the focuses of the player's
     * current lookup.
     */
    public static final IFocusGroup NO_FOCUS = new IFocusGroup() {
    };
    static final Identifier SLOT = Identifier.fromNamespaceAndPath("jei", "slot");
    static final Identifier OUTPUT_SLOT = Identifier.fromNamespaceAndPath("jei", "output_slot");
    static final Identifier SHAPELESS = Identifier.fromNamespaceAndPath("jei", "shapeless_icon");

    private final IRecipeCategory<T> category;
    private final T recipe;
    private final List<Slot> slots = new ArrayList<>();
    private final List<Widget> widgets = new ArrayList<>();
    private int[] shapeless;

    private RecipeLayout(IRecipeCategory<T> category, T recipe) {
        this.category = category;
        this.recipe = recipe;
    }

    public static <T> RecipeLayout<T> create(IRecipeCategory<T> category, T recipe) {
        RecipeLayout<T> layout = new RecipeLayout<>(category, recipe);
        category.setRecipe(layout, recipe, NO_FOCUS);
        category.createRecipeExtras(layout, recipe, NO_FOCUS);
        return layout;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    /** Draws slot backgrounds, each slot's first ingredient, the widgets, then the category's own drawing. */
    public void draw(GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        for (Slot slot : slots) {
            if (slot.background != null) {
                int size = slot.background == OUTPUT_SLOT ? 26 : 18;
                int inset = (size - 16) / 2;
                graphics.blitSprite(slot.background, slot.x - inset, slot.y - inset, size, size);
            }
            if (!slot.ingredients.isEmpty()) {
                // Only the first ingredient is drawn, and always the same one; JEI cycles through
                // a slot's ingredients over time.
                graphics.fakeItem(slot.ingredients.get(0), slot.x, slot.y);
            }
        }
        for (Widget widget : widgets) {
            graphics.blitSprite(widget.sprite, widget.x, widget.y, widget.width, widget.height);
        }
        if (shapeless != null) {
            graphics.blitSprite(SHAPELESS, shapeless[0], shapeless[1], 9, 9);
        }
        category.draw(recipe, this, graphics, mouseX, mouseY);
    }

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    @Override
    public void setShapeless(int x, int y) {
        shapeless = new int[] {x, y};
    }

    @Override
    public IPlaceable<?> addRecipeArrow() {
        return addWidget("recipe_arrow", 24, 17, 0);
    }

    @Override
    public IPlaceable<?> addAnimatedRecipeArrow(int ticksPerCycle) {
        return addWidget("recipe_arrow_animated", 24, 17, ticksPerCycle);
    }

    @Override
    public IPlaceable<?> addAnimatedRecipeFlame(int cookTime) {
        return addWidget("recipe_flame_animated", 14, 14, cookTime);
    }

    private Widget addWidget(String name, int width, int height, int ticks) {
        Widget widget = new Widget(Identifier.fromNamespaceAndPath("jei", name), width, height, ticks);
        widgets.add(widget);
        return widget;
    }

    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> ingredients = new ArrayList<>();
        public Identifier background;

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            background = SLOT;
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            background = OUTPUT_SLOT;
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemLike itemLike) {
            return add(new ItemStack(itemLike));
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
            ingredients.addAll(stacks);
            return this;
        }
    }

    /** An arrow or flame; animated ones keep their cycle length in ticks. */
    public static final class Widget implements IPlaceable<Widget> {
        public final Identifier sprite;
        public final int width;
        public final int height;
        public int x;
        public int y;

        /**
         * The tick count is dropped, so animated arrows and flames draw as still sprites, while
         * JEI animates them over that cycle.
         */
        Widget(Identifier sprite, int width, int height, int ticks) {
            this.sprite = sprite;
            this.width = width;
            this.height = height;
        }

        @Override
        public Widget setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }
    }
}
