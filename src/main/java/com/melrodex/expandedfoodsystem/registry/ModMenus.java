/*
 * Registers the mod's container menu types in the built-in menu registry and exposes each one as a
 * public constant. Registration runs in the static field initializers, in declaration order, the
 * first time the class is initialized; calling initialize is what triggers this. Each MenuType
 * wraps a constructor reference that the game calls to build the menu from a container id and the
 * player inventory. FeatureFlags.VANILLA_SET makes the types available whenever vanilla features
 * are enabled.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.screen.BlenderMenu;
import com.melrodex.expandedfoodsystem.screen.CookingPotMenu;
import com.melrodex.expandedfoodsystem.screen.DryingRackMenu;
import com.melrodex.expandedfoodsystem.screen.FermentationBarrelMenu;
import com.melrodex.expandedfoodsystem.screen.FryingPanMenu;
import com.melrodex.expandedfoodsystem.screen.GrillMenu;
import com.melrodex.expandedfoodsystem.screen.HerbPlanterMenu;
import com.melrodex.expandedfoodsystem.screen.JuteBagMenu;
import com.melrodex.expandedfoodsystem.screen.KitchenShelfMenu;
import com.melrodex.expandedfoodsystem.screen.MortarMenu;
import com.melrodex.expandedfoodsystem.screen.OvenMenu;
import com.melrodex.expandedfoodsystem.screen.SpiceRackMenu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class ModMenus {
    /**
     * Each constant holds the instance that was registered, because register passes on what
     * Registry.register returns, which is the stored value.
     */
    public static final MenuType<CookingPotMenu> COOKING_POT_MENU =
        register("cooking_pot", new MenuType<>(CookingPotMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<JuteBagMenu> JUTE_BAG_MENU =
        register("jute_bag", new MenuType<>(JuteBagMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<FryingPanMenu> FRYING_PAN_MENU =
        register("frying_pan", new MenuType<>(FryingPanMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<HerbPlanterMenu> HERB_PLANTER_MENU =
        register("herb_planter", new MenuType<>(HerbPlanterMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<MortarMenu> MORTAR_MENU =
        register("mortar", new MenuType<>(MortarMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<DryingRackMenu> DRYING_RACK_MENU =
        register("drying_rack", new MenuType<>(DryingRackMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<SpiceRackMenu> SPICE_RACK_MENU =
        register("spice_rack", new MenuType<>(SpiceRackMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<KitchenShelfMenu> KITCHEN_SHELF_MENU =
        register("kitchen_shelf", new MenuType<>(KitchenShelfMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<OvenMenu> OVEN_MENU =
        register("oven", new MenuType<>(OvenMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<FermentationBarrelMenu> FERMENTATION_BARREL_MENU =
        register("fermentation_barrel", new MenuType<>(FermentationBarrelMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<GrillMenu> GRILL_MENU =
        register("grill", new MenuType<>(GrillMenu::new, FeatureFlags.VANILLA_SET));
    public static final MenuType<BlenderMenu> BLENDER_MENU =
        register("blender", new MenuType<>(BlenderMenu::new, FeatureFlags.VANILLA_SET));

    private ModMenus() {
    }

    /**
     * Each name becomes the path of an id from the mod's id helper, so changing a name changes the
     * registry id that saved data and networking refer to.
     */
    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType<T> menuType) {
        Identifier id = ExpandedFoodsystemMod.id(name);
        return Registry.register(BuiltInRegistries.MENU, id, menuType);
    }

    /**
     * Does no registration itself. Calling this static method forces class initialization, which
     * runs all twelve register calls above before the log line.
     */
    public static void initialize() {
        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem menus.");
    }
}
