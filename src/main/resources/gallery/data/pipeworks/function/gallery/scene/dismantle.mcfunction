function pipeworks:gallery/clear
fill ~6 ~ ~-6 ~10 ~ ~-6 pipeworks:pipe
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"dismantle",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/dismantle"}},"","",""]}}
