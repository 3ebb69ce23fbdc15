/*
 * Intercepts the client's dislocator network messages at their start and, for the add-fuel action
 * only, cancels the send and shows a toast when the dislocator stack already holds the configured
 * maximum fuel.
 */
package net.syvalix.advanceddislocatormodify.mixin;

import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.items.tools.DislocatorAdvanced;
import com.brandon3055.draconicevolution.network.DraconicNetwork;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DraconicNetwork.class)
public abstract class DraconicNetworkMixin {

    private static final int ACTION_ADD_FUEL = 6;

    // Skips the add-fuel request and shows a toast when the held dislocator is already full.
    @Inject(at = @At("HEAD"), method = "sendDislocatorMessage", cancellable = true, remap = false)
    private static void advanceddislocatormodify$sendDislocatorMessage(int id, Consumer<?> data, CallbackInfo ci) {
        // Every other message id passes through untouched.
        if (id != ACTION_ADD_FUEL) {
            return;
        }

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Without a player there is nothing to inspect, so the request goes out as normal.
        if (player == null) {
            return;
        }

        ItemStack dislocator = player.m_21205_();
        if (!(dislocator.m_41720_() instanceof DislocatorAdvanced)) {
            // Falls back to the m_21206_ stack when the m_21205_ stack is not a
            // DislocatorAdvanced; the check below repeats on the fallback.
            dislocator = player.m_21206_();
        }
        if (!(dislocator.m_41720_() instanceof DislocatorAdvanced)) {
            return;
        }

        int currentFuel = dislocator.m_41784_().m_128451_("fuel");
        // Negative config values clamp to zero, so any fuel counts as full; with a maximum of 64,
        // fuel 64 cancels while 63 proceeds.
        if (currentFuel < Math.max(0, DEConfig.dislocatorMaxFuel)) {
            return;
        }

        // Cancelling at HEAD skips the original sendDislocatorMessage body entirely.
        ci.cancel();
        Minecraft.m_91087_().m_91300_().m_94922_(new SystemToast(
                SystemToast.SystemToastIds.PERIODIC_NOTIFICATION,
                Component.m_237115_("message.advanceddislocatormodify.fuel_full"),
                null
        ));
    }
}
