/*
 * Registers the missile launcher and security terminal menu types through
 * IMenuTypeExtension.create. This lets the client-side factory receive the buffer of extra data
 * sent when the menu opens.
 */
package com.pelsanix.industrial.escalation.registry;

import com.pelsanix.industrial.escalation.menu.MissileLauncherMenu;
import com.pelsanix.industrial.escalation.menu.SecurityTerminalMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EscalationMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "pelsanix_industrial");

    public static final DeferredHolder<MenuType<?>, MenuType<MissileLauncherMenu>> MISSILE_LAUNCHER = MENUS.register(
            "missile_launcher",
            () -> IMenuTypeExtension.create((windowId, playerInventory, extraData) -> new MissileLauncherMenu(
                    windowId,
                    playerInventory,
                    extraData.readBlockPos()
            ))
    );

    public static final DeferredHolder<MenuType<?>, MenuType<SecurityTerminalMenu>> SECURITY_TERMINAL = MENUS.register(
            "security_terminal",
            () -> IMenuTypeExtension.create((windowId, playerInventory, extraData) -> new SecurityTerminalMenu(
                    windowId,
                    playerInventory,
                    extraData.readBlockPos()
            ))
    );

    private EscalationMenus() {
    }
}
