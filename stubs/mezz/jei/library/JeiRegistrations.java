// Stand-in for JEI: plain replacement written from the mod's calls (JEI's own side of the API).
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Everything plugins registered: categories, recipes and catalysts per recipe type, and info pages. */
public class JeiRegistrations implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers {
    public record Info(List<ItemStack> stacks, List<Component> lines) {
    }

    private final IGuiHelper guiHelper = new GuiHelper();
    private final Map<IRecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<Info> infos = new ArrayList<>();

    /** Runs a plugin's registration steps in JEI's order. */
    public static JeiRegistrations load(IModPlugin... plugins) {
        JeiRegistrations registrations = new JeiRegistrations();
        // Only these three steps run, each over all plugins before the next; JEI's own loader also
        // calls other plugin register methods, such as those for item subtypes and GUI handlers.
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(registrations);
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(registrations);
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipeCatalysts(registrations);
        }
        return registrations;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.put(category.getRecipeType(), category) != null) {
                throw new IllegalArgumentException("Duplicate recipe category " + category.getRecipeType().getUid());
            }
        }
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addItemStackInfo(ItemStack stack, Component... descriptionLines) {
        addItemStackInfo(List.of(stack), descriptionLines);
    }

    @Override
    public void addItemStackInfo(List<ItemStack> stacks, Component... descriptionLines) {
        // Info pages go into their own list here, while JEI turns them into recipes of its
        // information category.
        infos.add(new Info(List.copyOf(stacks), List.of(descriptionLines)));
    }

    @Override
    public void addCraftingStation(IRecipeType<?> recipeType, ItemLike... stations) {
        List<ItemStack> list = catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>());
        Arrays.stream(stations).map(ItemStack::new).forEach(list::add);
    }

    public List<IRecipeCategory<?>> getCategories() {
        return List.copyOf(categories.values());
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(IRecipeType<T> recipeType) {
        return (IRecipeCategory<T>) categories.get(recipeType);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(IRecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    public List<ItemStack> getCatalysts(IRecipeType<?> recipeType) {
        return catalysts.getOrDefault(recipeType, List.of());
    }

    public List<Info> getInfos() {
        return infos;
    }
}
